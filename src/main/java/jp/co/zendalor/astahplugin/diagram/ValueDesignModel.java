/*
 * Lays out a blank value-design sheet on a new use case diagram. Each section is a text caption
 * with an empty note 20 px below it, left to be filled in by hand. The vision sits at the top,
 * three concept notes share one row, word and design sit at the far left and right, and meaning
 * and story are at the bottom. Duplicate-name errors from createDiagram pass through for renaming,
 * and build errors become BuildDiagramException.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.UseCaseDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import java.awt.geom.Point2D;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public class ValueDesignModel extends TakumiMethodDiagram {
    public ValueDesignModel() throws Exception {}

    @Override
    IDiagram createDiagram(ProjectAccessor pa, String modelName) throws CreateDiagramException, InvalidEditingException {
        try {
            UseCaseDiagramEditor ude = pa.getDiagramEditorFactory().getUseCaseDiagramEditor();
            return ude.createUseCaseDiagram(pa.getProject(), modelName);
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
            UseCaseDiagramEditor ude = pa.getDiagramEditorFactory().getUseCaseDiagramEditor();
            ude.setDiagram(diagram);

            // One variable holds each note only long enough to set its fill colour; none of the
            // notes is kept afterwards.
            INodePresentation node = null;
            
            // ビジョン
            ude.createText("ビジョン", new Point2D.Double(300, 10));
            node = ude.createNote("", new Point2D.Double(300, 30));
            node.setProperty("fill.color", "#FFFF99");
            
            // コンセプト群
            ude.createText("コンセプト1", new Point2D.Double(100, 150));
            node = ude.createNote("", new Point2D.Double(100, 170));
            node.setProperty("fill.color", "#CCFFCC");

            ude.createText("コンセプト2", new Point2D.Double(300, 130));
            node = ude.createNote("", new Point2D.Double(300, 150));
            node.setProperty("fill.color", "#CCFFCC");

            ude.createText("コンセプト3", new Point2D.Double(500, 150));
            node = ude.createNote("", new Point2D.Double(500, 170));
            node.setProperty("fill.color", "#CCFFCC");

            // 言葉とデザイン群
            ude.createText("言葉", new Point2D.Double(0, 300));
            node = ude.createNote("", new Point2D.Double(0, 320));
            node.setProperty("fill.color", "#EDC58F");

            // Unlike every other note on this sheet, this one gets no fill.color property.
            ude.createText("デザイン", new Point2D.Double(600, 300));
            node = ude.createNote("", new Point2D.Double(600, 320));
            
            // 意味とストーリー
            ude.createText("意味", new Point2D.Double(150, 450));
            node = ude.createNote("", new Point2D.Double(150, 470));
            node.setProperty("fill.color", "#C7B2DE");

            // Meaning and story share y = 450 and sit 300 px apart, the same spacing as the
            // concept row above them.
            ude.createText("ストーリー", new Point2D.Double(450, 450));
            node = ude.createNote("", new Point2D.Double(450, 470));
            node.setProperty("fill.color", "#99CCFF");
            
            return diagram;
        } catch (Exception e) {
            throw new BuildDiagramException(getModelName() + "の構築に失敗しました", e );
        }
    }
        
}
