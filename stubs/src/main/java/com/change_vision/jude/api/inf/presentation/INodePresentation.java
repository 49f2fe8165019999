// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.presentation;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;

public interface INodePresentation extends IPresentation {

	void setWidth(double width) throws InvalidEditingException;

	void setHeight(double height) throws InvalidEditingException;
}
