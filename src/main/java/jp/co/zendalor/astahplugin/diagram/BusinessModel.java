/*
 * Builds a business model as a use case diagram. Three stage packages are drawn as large frames,
 * and one use case named "サービス" is placed between them. createDiagram follows the same pattern as
 * the other builders: a duplicate-name error is rethrown unwrapped and anything else becomes a
 * CreateDiagramException. All elements come from AstahUtils find-or-create helpers, so rebuilding
 * reuses same-named packages and the use case.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.UseCaseDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import java.awt.geom.Point2D;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public class BusinessModel extends TakumiMethodDiagram {

	public BusinessModel() throws Exception {
	}

	/**
	 * モデル作成
	 *
	 * @return 作成したモデル
	 *
	 * @throws CreateDiagramException モデルの作成に失敗したときに発生
	 */
	@Override
	IDiagram createDiagram(ProjectAccessor pa, String modelName) throws CreateDiagramException, InvalidEditingException {
		try {
			UseCaseDiagramEditor ude = pa.getDiagramEditorFactory().getUseCaseDiagramEditor();
			return ude.createUseCaseDiagram(pa.getProject(), modelName);
		}
		catch (Exception e) {
			// A name clash is passed on unchanged so it can be told apart from other creation
			// failures.
			if (AstahUtils.isDoubleNameException(e)) {
				throw (InvalidEditingException)e;
			}
			throw new CreateDiagramException(modelName + "の作成に失敗しました", e);
		}
	}

	/**
	 * モデル構築
	 *
	 * @param  diagram モデルを構築するダイアグラム
	 *
	 * @return 構築したモデル
	 *
	 * @throws BuildDiagramException モデルの構築に失敗したときに発生
	 */
	@Override
	IDiagram buildDiagram(ProjectAccessor pa, IDiagram diagram) throws BuildDiagramException {
		try {
			UseCaseDiagramEditor ude = pa.getDiagramEditorFactory().getUseCaseDiagramEditor();
			// The editor is bound to the target diagram before any node is placed on it.
			ude.setDiagram(diagram);

			IPackage stage = AstahUtils.createPackage("ステージ１");
			// Each frame is resized to 400 by 250 from its given point. Stage 1 therefore spans x
			// 200 to 600 and y 70 to 320, and stage 2 starts at x 800, leaving a gap of 200 units.
			INodePresentation node = ude.createNodePresentation(stage, new Point2D.Double(200, 70));
			node.setWidth(400);
			node.setHeight(250);

			// stage and node are reused for each frame. createPackage returns an existing package
			// of the same name instead of creating a duplicate.
			stage = AstahUtils.createPackage("ステージ２");
			node = ude.createNodePresentation(stage, new Point2D.Double(800, 70));
			node.setWidth(400);
			node.setHeight(250);

			stage = AstahUtils.createPackage("ステージ３");
			// Stage 3 sits under stage 2 at y 400, which is 80 units below stage 2's bottom edge
			// at 320.
			node = ude.createNodePresentation(stage, new Point2D.Double(800, 400));
			node.setWidth(400);
			node.setHeight(250);

			IUseCase useCase = AstahUtils.createUseCase("サービス");
			// The use case at (650, 350) falls in the horizontal gap between 600 and 800, and
			// between the top row's bottom edge (320) and stage 3's top edge (400).
			ude.createNodePresentation(useCase, new Point2D.Double(650, 350));
		}
		catch (Exception e) {
			throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e);
		}

		return diagram;
	}

}
