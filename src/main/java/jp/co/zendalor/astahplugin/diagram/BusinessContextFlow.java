/*
 * Builds a business context flow as a use case diagram. createDiagram makes an empty diagram with
 * the given name under the project root. buildDiagram then adds an accounting stakeholder and a
 * sales stakeholder as actors, plus one use case, and draws two numbered, one-way associations
 * from sales. The stakeholders and the use case come from AstahUtils find-or-create helpers, so
 * same-named elements already in the project are reused. Only the presentations and associations
 * are new on each build.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.BasicModelEditor;
import com.change_vision.jude.api.inf.editor.ModelEditorFactory;
import com.change_vision.jude.api.inf.editor.UseCaseDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IAssociation;
import com.change_vision.jude.api.inf.model.IAttribute;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import java.awt.geom.Point2D;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.MessageProperties;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public class BusinessContextFlow extends TakumiMethodDiagram {

	public BusinessContextFlow() throws Exception {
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
			// A duplicate-name InvalidEditingException is rethrown unchanged so that a name clash
			// stays distinguishable. All other failures are wrapped in CreateDiagramException with
			// the model name in the message.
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
			// The editor must be bound to the target diagram before any presentation is created,
			// because the create calls draw on the editor's current diagram.
			ude.setDiagram(diagram);

			// ステークホルダー【会計】を作成
			IClass stakeholderAcc = AstahUtils.createStakeholder(MessageProperties.getInstance().getProperty("StakeholderAccount"));

			// Stakeholder names are read from the message properties. Positions are fixed: the
			// accounting actor is at (200, 70) and sales is 200 units to its right at (400, 70).
			INodePresentation accNode = ude.createNodePresentation(stakeholderAcc, new Point2D.Double(200, 70));

			// ステークホルダー【営業】を作成
			IClass stakeholderSales = AstahUtils.createStakeholder(MessageProperties.getInstance().getProperty("StakeholderSales"));

			INodePresentation salesNode = ude.createNodePresentation(stakeholderSales, new Point2D.Double(400, 70));

			BasicModelEditor bme = ModelEditorFactory.getBasicModelEditor();

			// ユースケース【顧客情報Excel】作成
			IUseCase useCase = AstahUtils.createUseCase("顧客情報Excel");

			INodePresentation useCaseNode = ude.createNodePresentation(useCase, new Point2D.Double(362, 250));

			// 営業 → 会計へ接続
			IAssociation ass = bme.createAssociation(stakeholderSales, stakeholderAcc, "1. 訪問する", null, null);
			// Only the second member end is set to navigable, which makes the association one-way
			// instead of a plain undirected line.
			IAttribute att = ass.getMemberEnds()[1];
			att.setNavigability("Navigable");

			// The link joins the node presentations created above. Without it the association
			// would exist only in the model and would not appear on this diagram.
			ude.createLinkPresentation(ass, salesNode, accNode);

			// 営業 → ユースケース【顧客情報excel】へ接続
			ass = bme.createAssociation(stakeholderSales, useCase, "2. 記録する", null, null);
			att = ass.getMemberEnds()[1];
			att.setNavigability("Navigable");

			ude.createLinkPresentation(ass, salesNode, useCaseNode);

		}
		catch (Exception e) {
			// Any failure while building is wrapped with the model name obtained from
			// getModelName().
			throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e);
		}

		return diagram;
	}

}
