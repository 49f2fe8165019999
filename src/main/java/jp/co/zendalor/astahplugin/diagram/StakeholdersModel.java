/*
 * Builds a use case diagram for stakeholders. It shows two stakeholder actors, whose labels come
 * from the message properties keys "StakeholderAccount" and "StakeholderSales", and places a pair
 * of coloured notes under each one. createDiagram makes the empty diagram and buildDiagram fills
 * it. TakumiMethodDiagram calls both during construction, each inside its own transaction.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.UseCaseDiagramEditor;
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

public class StakeholdersModel extends TakumiMethodDiagram {
    public StakeholdersModel() throws Exception {}

    @Override
    IDiagram createDiagram(ProjectAccessor pa, String modelName) throws CreateDiagramException, InvalidEditingException {
        try {
            UseCaseDiagramEditor ude = pa.getDiagramEditorFactory().getUseCaseDiagramEditor();
            return ude.createUseCaseDiagram(pa.getProject(), modelName);
        } catch (Exception e) {
            // A duplicate-name failure is rethrown unchanged so
            // TakumiMethodDiagram.createDiagramPrivate can retry with a numbered name. Wrapping it
            // in CreateDiagramException would end creation at the first name clash.
            if( AstahUtils.isDoubleNameException(e) ) {
                throw (InvalidEditingException) e;
            }
            // Every other failure is wrapped with the name that was tried, which may carry a
            // numeric suffix.
            throw new CreateDiagramException(modelName + "の作成に失敗しました", e);
        }
    }

    @Override
    IDiagram buildDiagram(ProjectAccessor pa, IDiagram diagram) throws BuildDiagramException {
        try {
            UseCaseDiagramEditor ude = pa.getDiagramEditorFactory().getUseCaseDiagramEditor();
            // setDiagram has to come before the create calls, because the editor places each node
            // on the diagram it is currently set to.
            ude.setDiagram(diagram);

            IClass stakeholder = AstahUtils.createStakeholder(MessageProperties.getInstance().getProperty("StakeholderAccount"));
            // Both stakeholder nodes share y = 70, with the account at x = 200 and sales at x =
            // 600. Their nodes are kept so the notes below can be anchored to them.
            INodePresentation stakeholderNode = ude.createNodePresentation(stakeholder, new Point2D.Double(200, 70));
            IClass sales = AstahUtils.createStakeholder(MessageProperties.getInstance().getProperty("StakeholderSales"));
            INodePresentation salesNode = ude.createNodePresentation(sales, new Point2D.Double(600, 70));

            // 決め打ち
            String negativeComment = MessageProperties.getInstance().getProperty("SM_Negative");
            String positiveComment = MessageProperties.getInstance().getProperty("SM_Positive");
            
            // One variable is reused for all four notes, and each note is anchored before the
            // variable is overwritten. Under each stakeholder the negative note sits left of the
            // positive one: x = 60 and 230 under the account, x = 460 and 630 under sales, all at
            // y = 200.
            INodePresentation node = null;
            node = ude.createNote(negativeComment, new Point2D.Double(60, 200));
            // Negative notes share one fill colour and positive notes share another, so the two
            // kinds can be told apart on the diagram.
            node.setProperty("fill.color", "#FFCCCC");
            // The anchor links the note to the stakeholder's node placed above on this diagram.
            ude.createNoteAnchor(node, stakeholderNode);

            node = ude.createNote(positiveComment, new Point2D.Double(230, 200));
            node.setProperty("fill.color", "#99CCFF");
            ude.createNoteAnchor(node, stakeholderNode);

            node = ude.createNote(negativeComment, new Point2D.Double(460, 200));
            node.setProperty("fill.color", "#FFCCCC");
            ude.createNoteAnchor(node, salesNode);

            node = ude.createNote(positiveComment, new Point2D.Double(630, 200));
            node.setProperty("fill.color", "#99CCFF");
            ude.createNoteAnchor(node, salesNode);
            
            // Returns the same diagram object that was passed in, now populated.
            return diagram;
        } catch (Exception e) {
            // Any error becomes a BuildDiagramException naming the model.
            throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e );
        }
    }
        
}
