// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IAssociation;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IPackage;

import jp.co.zendalor.astahstub.InMemoryModel;

public class BasicModelEditor {

	public IPackage createPackage(IPackage owner, String name) throws InvalidEditingException {
		return ((InMemoryModel.Package)owner).add(new InMemoryModel.Package(name));
	}

	public IClass createClass(IPackage owner, String name) throws InvalidEditingException {
		return ((InMemoryModel.Package)owner).add(new InMemoryModel.Clazz(name));
	}

	/**
	 * An association from one class to another; member end 0 is at the first, end 1 at the second.
	 */
	public IAssociation createAssociation(IClass from, IClass to, String name, String fromEndName, String toEndName) throws InvalidEditingException {
		InMemoryModel.edit();
		return new InMemoryModel.Association(name, fromEndName, toEndName);
	}
}
