// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;

import jp.co.zendalor.astahstub.InMemoryModel;

public class UseCaseModelEditor {

	public IUseCase createUseCase(IPackage owner, String name) throws InvalidEditingException {
		return ((InMemoryModel.Package)owner).add(new InMemoryModel.UseCase(name));
	}
}
