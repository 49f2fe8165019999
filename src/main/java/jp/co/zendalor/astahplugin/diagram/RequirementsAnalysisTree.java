/*
 * Builds a requirements analysis tree as an activity diagram made only of partitions. There are
 * three top-level lanes in sequence, and the middle lane holds three nested sub-partitions.
 * createDiagram rethrows a duplicate-name error unwrapped and wraps other failures in
 * CreateDiagramException.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.ActivityDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public class RequirementsAnalysisTree extends TakumiMethodDiagram {

	public RequirementsAnalysisTree() throws Exception {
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
			ActivityDiagramEditor ade = pa.getDiagramEditorFactory().getActivityDiagramEditor();
			return ade.createActivityDiagram(pa.getProject(), modelName);
		}
		catch (Exception e) {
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
			ActivityDiagramEditor ade = pa.getDiagramEditorFactory().getActivityDiagramEditor();
			ade.setDiagram(diagram);

			// パーティション作成
			INodePresentation parent = ade.createPartition(null, null, "問題・課題", false);

			// parent is first passed as the previous partition and then replaced by the new one,
			// so "要求エリア" follows "問題・課題" at the top level.
			parent = ade.createPartition(null, parent, "要求エリア", false);
			// Here parent is the containing partition, and null means this is the first child.
			// Later children pass the previous child, giving the order 戦略要求, 業務要求, IT要求 inside
			// 要求エリア.
			INodePresentation child = ade.createPartition(parent, null, "戦略要求", false);

			child = ade.createPartition(parent, child, "業務要求", false);

			child = ade.createPartition(parent, child, "IT要求", false);

			// parent still refers to 要求エリア at this point, so "活動" becomes the third top-level lane
			// rather than a child of it.
			parent = ade.createPartition(null, parent, "活動", false);
		}
		catch (Exception e) {
			// Any editing failure while the partitions are being built is wrapped with the model
			// name from getModelName().
			throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e);
		}

		return diagram;
	}

}
