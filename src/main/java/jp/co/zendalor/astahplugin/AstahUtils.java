/*
 * Static helpers that the diagram builders share for working with the Astah model: they get the
 * current project, open a diagram, recognise a duplicate-name editing error, and find or create
 * packages, actor stakeholders and use cases. Each create method first searches the project tree
 * by name with getPackageByName or getClassByName, and calls a model editor only when nothing
 * matches. Repeated runs therefore reuse existing elements instead of adding copies. The create
 * methods fetch the project through the API on every call rather than taking it as a parameter.
 */
package jp.co.zendalor.astahplugin;

import com.change_vision.jude.api.inf.AstahAPI;
import com.change_vision.jude.api.inf.editor.BasicModelEditor;
import com.change_vision.jude.api.inf.editor.ModelEditorFactory;
import com.change_vision.jude.api.inf.editor.UseCaseModelEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.exception.InvalidUsingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IModel;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import java.io.IOException;

public class AstahUtils {

	/**
	 * 現在開いているプロジェクトを取得<br>
	 * プロジェクトが開かれていなければ新規作成して取得<br>
	 *
	 * @return ProjectAccessor
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public static ProjectAccessor getCurrentProjectAccessor() throws ClassNotFoundException, IOException {
		// The accessor comes from the shared API. If no project is open, an empty one is created,
		// so callers get an accessor that has a project.
		ProjectAccessor pa = AstahAPI.getAstahAPI().getProjectAccessor();
		if (!pa.hasProject()) {
			pa.create();
		}
		return pa;
	}

	/**
	 * 指定したダイアグラムを開く(オープンしている場合は切り替え)
	 *
	 * @param diagram 開くダイアグラム
	 *
	 * @throws ClassNotFoundException
	 * @throws InvalidUsingException
	 */
	public static void openDiagram(IDiagram diagram) throws ClassNotFoundException, InvalidUsingException {
		AstahAPI.getAstahAPI().getViewManager().getDiagramViewManager().open(diagram);
	}

	/**
	 * エラーが「同一作成済み」の例外かどうかを返す
	 *
	 * @param e 例外
	 *
	 * @return 同一作成済み例外の場合 true
	 *
	 */
	public static Boolean isDoubleNameException(Exception e) {
		// Returns true only for an InvalidEditingException whose key is "nameDoubleError". The
		// builders use this to rethrow a name clash unwrapped while wrapping every other failure.
		// Any other exception type, and null, give false.
		return e instanceof InvalidEditingException && "nameDoubleError".equals(((InvalidEditingException)e).getKey());
	}


	/**
	 * Package作成（既に作成済みの場合は何もせず）
	 *
	 * @param  name Packageの名前
	 *
	 * @return 作成したPackage
	 *
	 * @throws Exception
	 */
	public static IPackage createPackage(String name) throws Exception {

		// The search starts at the project root, so a package of this name nested at any depth is
		// returned instead of a new top-level one being created.
		IModel project = AstahAPI.getAstahAPI().getProjectAccessor().getProject();
		BasicModelEditor basicModelEditor = ModelEditorFactory.getBasicModelEditor();
		IPackage p = getPackageByName(project, name);
		if (p == null) {
			p = basicModelEditor.createPackage(project, name);
		}
		return p;
	}

	/**
	 * ステークホルダー作成（「ステークホルダー」パッケージに作成し、actorスタレオタイプを付ける）
	 * 既に作成済みの場合は何もしない
	 *
	 * @param  name ステークホルダーの名前
	 *
	 * @return 作成したClass
	 *
	 * @throws Exception
	 */
	public static IClass createStakeholder(String name) throws Exception {

		IModel project = AstahAPI.getAstahAPI().getProjectAccessor().getProject();
		BasicModelEditor basicModelEditor = ModelEditorFactory.getBasicModelEditor();

		// ステークホルダーパッケージを作成
		IPackage stakeholderPackage = getPackageByName(project, "ステークホルダー");
		// The container package is found or created first, so new stakeholders go under the first
		// package of that name found in the tree.
		if (stakeholderPackage == null) {
			stakeholderPackage = basicModelEditor.createPackage(project, "ステークホルダー");
		}

		// The lookup covers only this package and its subpackages, so a same-named class elsewhere
		// is not reused.
		IClass stakeholder = (IClass)getClassByName(stakeholderPackage, name);

		if (stakeholder == null) {
			// ステークホルダー作成
			stakeholder = basicModelEditor.createClass(stakeholderPackage, name);
			// The actor stereotype is added only when the class is newly created. A class that
			// already exists is returned as it is.
			stakeholder.addStereotype("actor");
		}

		return stakeholder;
	}

	/**
	 * ユースケース作成（「ユースケース」パッケージに作成）
	 * 既に作成済みの場合は何もしない
	 *
	 * @param  name Usecaseの名前
	 *
	 * @return 作成したUsecase
	 *
	 * @throws Exception
	 */
	public static IUseCase createUseCase(String name) throws Exception {

		IModel project = AstahAPI.getAstahAPI().getProjectAccessor().getProject();
		BasicModelEditor basicModelEditor = ModelEditorFactory.getBasicModelEditor();
		UseCaseModelEditor useCaseModelEditor = ModelEditorFactory.getUseCaseModelEditor();

		// ユースケースパッケージを作成
		IPackage useCasePackage = getPackageByName(project, "ユースケース");
		if (useCasePackage == null) {
			useCasePackage = basicModelEditor.createPackage(project, "ユースケース");
		}

		// An existing element of this name under the use-case package is reused, so two calls with
		// "サービス" give the same use case.
		IUseCase useCase = (IUseCase)getClassByName(useCasePackage, name);
		if (useCase == null) {
			// ユースケース作成
			useCase = useCaseModelEditor.createUseCase(useCasePackage, name);
		}

		return useCase;
	}

	/**
	 * パッケージ名からパッケージを再帰的に取得
	 *
	 * @param  element パッケージ名を取得する基点の要素
	 * @param  name パッケージ名
	 *
	 * @return IPackge
	 *
	 */
	public static IPackage getPackageByName(INamedElement element, String name) {
		// The search is depth-first and pre-order. A package is compared before its children, and
		// the first match in owned-element order wins. Elements that are not packages end their
		// branch with null.
		if (element instanceof IPackage) {
			if (name.equals(element.getName())) {
				return (IPackage)element;
			}
			for (INamedElement ownedElement : ((IPackage)element).getOwnedElements()) {
				IPackage pack = getPackageByName(ownedElement, name);
				if (pack != null) {
					return pack;
				}
			}
		}
		return null;
	}

	/**
	 * パッケージ内にある要素名から要素を取得（パッケージ内の要素に再帰対応）
	 *
	 * @param  baseElement パッケージ名を取得する基点の要素
	 * @param  name 要素名
	 *
	 * @return INamedElement
	 *
	 */
	public static INamedElement getClassByName(INamedElement baseElement, String name) {
		// Packages are only descended into and are never matched themselves. The first IClass in
		// depth-first order whose name equals name is returned.
		if (baseElement instanceof IPackage) {
			for (INamedElement ownedElement : ((IPackage)baseElement).getOwnedElements()) {
				INamedElement tmp = getClassByName(ownedElement, name);
				if (tmp != null) {
					return tmp;
				}
			}
		}
		else if (baseElement instanceof IClass) {
			if (name.equals(baseElement.getName())) {
				return baseElement;
			}
		}

		return null;
	}

}
