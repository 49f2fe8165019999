/*
 * Builds a goal statement model as an activity diagram. buildDiagram first adds eight partitions
 * named from the message keys GSM_Lane1 to GSM_Lane8. It then adds a row of eight empty white
 * notes, each anchored to the note before it to form a chain. createDiagram rethrows a
 * duplicate-name error as is and wraps any other failure with the model name.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.ActivityDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import java.awt.geom.Point2D;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.MessageProperties;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public class GoalStatementModel extends TakumiMethodDiagram {

	public GoalStatementModel() throws Exception {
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

			// レーン作成
			INodePresentation prev = null;
			for (Integer i = 1; i <= 8; i++) {
				// prev holds the last partition created and is passed as the previous partition.
				// This places lanes 1 to 8 in order, and false makes them non-horizontal.
				String name = MessageProperties.getInstance().getProperty("GSM_Lane" + i);
				prev = ade.createPartition(null, prev, name, false);
			}

			// ノート作成
			Integer x = 15;
			// Notes start at (15, 15) and step 175 units to the right, so their points are x = 15,
			// 190, 365, and so on up to 1240, all at y = 15.
			Integer y = 15;
			Integer addX = 175;
			INodePresentation beforeNote = null;

			for (Integer i = 0; i < 8; i++) {
				INodePresentation note = ade.createNote("", new Point2D.Double(x, y));
				// The fill colour is set to white through the presentation property key
				// "fill.color".
				note.setProperty("fill.color", "#FFFFFF");
				// The first note has no predecessor. Each later note gets one anchor to the note
				// before it, so eight notes produce seven anchors.
				if (beforeNote != null) {
					ade.createNoteAnchor(note, beforeNote);
				}
				x += addX;
				beforeNote = note;
			}

		}
		catch (Exception e) {
			throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e);
		}

		return diagram;
	}

}
