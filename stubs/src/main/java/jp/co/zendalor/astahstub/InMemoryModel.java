// Stands in for the Astah host's API, which can't be had here (see README.md).
package jp.co.zendalor.astahstub;

import com.change_vision.jude.api.inf.editor.TransactionManager;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IAssociation;
import com.change_vision.jude.api.inf.model.IAttribute;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IModel;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;
import com.change_vision.jude.api.inf.view.IDiagramViewManager;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory project behind the stand-in API's interfaces.
 */
public final class InMemoryModel {

	private InMemoryModel() {
	}

	/**
	 * Refuses an edit outside a transaction.
	 */
	public static void edit() throws InvalidEditingException {
		if (!TransactionManager.isInTransaction()) {
			throw new InvalidEditingException("transactionError", "an edit needs a transaction");
		}
	}

	public static class Element implements INamedElement {

		private final String name;

		final List<IPresentation> presentations = new ArrayList<>();

		public Element(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public IPresentation[] getPresentations() {
			return presentations.toArray(new IPresentation[0]);
		}
	}

	public static class Package extends Element implements IPackage {

		private final List<INamedElement> ownedElements = new ArrayList<>();

		public Package(String name) {
			super(name);
		}

		public INamedElement[] getOwnedElements() {
			return ownedElements.toArray(new INamedElement[0]);
		}

		/**
		 * Puts a new element in this package, unless it already holds one of that name.
		 */
		public <T extends Element> T add(T element) throws InvalidEditingException {
			edit();
			for (INamedElement owned : ownedElements) {
				if (owned.getName().equals(element.getName())) {
					throw new InvalidEditingException("nameDoubleError", getName() + " already holds " + element.getName());
				}
			}
			ownedElements.add(element);
			return element;
		}
	}

	public static class Project extends Package implements IModel {

		public Project() {
			super("no_title");
		}
	}

	public static class Clazz extends Element implements IClass {

		private final List<String> stereotypes = new ArrayList<>();

		public Clazz(String name) {
			super(name);
		}

		public void addStereotype(String stereotype) throws InvalidEditingException {
			edit();
			stereotypes.add(stereotype);
		}

		public String[] getStereotypes() {
			return stereotypes.toArray(new String[0]);
		}
	}

	public static class UseCase extends Clazz implements IUseCase {

		public UseCase(String name) {
			super(name);
		}
	}

	public static class Association extends Element implements IAssociation {

		private final IAttribute[] memberEnds;

		public Association(String name, String fromEndName, String toEndName) {
			super(name);
			// Each end is a bare attribute that refers to no class, unlike the host, where each
			// end is typed by one of the associated classes.
			memberEnds = new IAttribute[] { new Attribute(fromEndName), new Attribute(toEndName) };
		}

		public IAttribute[] getMemberEnds() {
			return memberEnds.clone();
		}
	}

	public static class Attribute extends Element implements IAttribute {

		private String navigability = "Unspecified";

		public Attribute(String name) {
			super(name);
		}

		public void setNavigability(String navigability) throws InvalidEditingException {
			edit();
			this.navigability = navigability;
		}

		public String getNavigability() {
			return navigability;
		}
	}

	public static class Diagram extends Element implements IDiagram {

		public Diagram(String name) {
			super(name);
		}

		/**
		 * Places a presentation on this diagram and on its model element. Its label is the given
		 * text, or the model's name where the text is null or empty; its id is its place here.
		 */
		private Presentation place(String type, INamedElement model, String label) throws InvalidEditingException {
			Presentation presentation = new Presentation();
			presentation.setProperty("id", String.valueOf(presentations.size()));
			presentation.setProperty("type", type);
			if (model != null && (label == null || label.isEmpty())) {
				label = model.getName();
			}
			if (label != null) {
				presentation.setProperty("label", label);
			}
			presentations.add(presentation);
			if (model != null) {
				((Element)model).presentations.add(presentation);
			}
			return presentation;
		}

		/**
		 * A node, white until it is filled.
		 */
		public Presentation node(String type, INamedElement model, String label, Point2D location) throws InvalidEditingException {
			Presentation node = place(type, model, label);
			if (location != null) {
				node.setProperty("location", location.getX() + "," + location.getY());
			}
			node.setProperty("fill.color", "#FFFFFF");
			return node;
		}

		/**
		 * A link between two presentations; both must be on this diagram.
		 */
		public Presentation link(String type, INamedElement model, IPresentation source, IPresentation target) throws InvalidEditingException {
			if (!presentations.contains(source) || !presentations.contains(target)) {
				throw new InvalidEditingException("linkError", "a link's ends must both be on " + getName());
			}
			Presentation link = place(type, model, null);
			link.setProperty("source", source.getProperty("id"));
			link.setProperty("target", target.getProperty("id"));
			return link;
		}
	}

	public static class Presentation implements INodePresentation {

		private final Map<String, String> properties = new LinkedHashMap<>();

		public Map<String, String> getProperties() {
			return new LinkedHashMap<>(properties);
		}

		public String getProperty(String key) {
			return properties.get(key);
		}

		public void setProperty(String key, String value) throws InvalidEditingException {
			edit();
			properties.put(key, value);
		}

		public void setWidth(double width) throws InvalidEditingException {
			setProperty("width", String.valueOf(width));
		}

		public void setHeight(double height) throws InvalidEditingException {
			setProperty("height", String.valueOf(height));
		}
	}

	public static class DiagramView implements IDiagramViewManager {

		private IDiagram currentDiagram;

		private IPresentation[] selected = new IPresentation[0];

		/**
		 * In this stub opening a diagram only records it and clears the selection, while the host
		 * also shows the diagram in its editor.
		 */
		public void open(IDiagram diagram) {
			currentDiagram = diagram;
			selected = new IPresentation[0];
		}

		public IDiagram getCurrentDiagram() {
			return currentDiagram;
		}

		public IPresentation[] getSelectedPresentations() {
			return selected.clone();
		}

		public void select(IPresentation... presentations) {
			selected = presentations.clone();
		}
	}
}
