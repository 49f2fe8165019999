/*
 * Creates an activity diagram template for value analysis. createDiagram makes an empty activity
 * diagram owned by the project root and passes duplicate-name errors through to the base class's
 * retry loop. buildDiagram places two stakeholder object nodes in a row at the top, a note beneath
 * each one, and two placeholder actions lower down. Any build error is wrapped in
 * BuildDiagramException together with the model name.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.ActivityDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import java.awt.geom.Point2D;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.MessageProperties;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public class ValueAnalysisModel extends TakumiMethodDiagram {
    public ValueAnalysisModel() throws Exception {}

    @Override
    IDiagram createDiagram(ProjectAccessor pa, String modelName) throws CreateDiagramException, InvalidEditingException {
        try {
            ActivityDiagramEditor ade = pa.getDiagramEditorFactory().getActivityDiagramEditor();
            return ade.createActivityDiagram(pa.getProject(), modelName);
        } catch (Exception e) {
            if( AstahUtils.isDoubleNameException(e) ) {
                throw (InvalidEditingException) e;
            }
            throw new CreateDiagramException(modelName + "の作成に失敗しました", e);
        }
    }

    @Override
    IDiagram buildDiagram(ProjectAccessor pa, IDiagram diagram) throws BuildDiagramException {
        try {
            ActivityDiagramEditor ade = pa.getDiagramEditorFactory().getActivityDiagramEditor();
            ade.setDiagram(diagram);

            IClass stakeHolder = AstahUtils.createStakeholder(MessageProperties.getInstance().getProperty("StakeholderAccount"));
            INodePresentation presentation = ade.createObjectNode("", stakeHolder, new Point2D.Double(200, 30));
            // The object node is drawn in icon notation instead of the default; the second node
            // receives the same setting.
            presentation.setProperty("notation_type", "icon");

            // The variables are reused, since the first node needs no further edits.
            stakeHolder = AstahUtils.createStakeholder(MessageProperties.getInstance().getProperty("StakeholderSales"));
            presentation = ade.createObjectNode("", stakeHolder, new Point2D.Double(400, 30));
            presentation.setProperty("notation_type", "icon");

            // Each note sits 20 px left of and 70 px below its object node (x 180 against 200, y
            // 100 against 30). Its label is built from the same property key as the stakeholder
            // above it.
            ade.createNote(MessageProperties.getInstance().getProperty("StakeholderAccount") + "に対する仕組みと価値", new Point2D.Double(180, 100));
            ade.createNote(MessageProperties.getInstance().getProperty("StakeholderSales") + "に対する仕組みと価値", new Point2D.Double(380, 100));
            
            // The two actions sit at y = 400, well below the notes and 100 px apart.
            ade.createAction("目的１", new Point2D.Double(200, 400));
            ade.createAction("目的２", new Point2D.Double(300, 400));
            
            return diagram;
        } catch (Exception e) {
            throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e );
        }
    }
        
}
