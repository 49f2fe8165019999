/*
 * Base for diagram templates: a subclass supplies createDiagram and buildDiagram. The diagram
 * field's initializer runs create() while the object is being constructed, so constructing any
 * subclass immediately adds a named, filled diagram to the current project. Creation and building
 * run in two separate transactions. The name comes from message properties keyed by the subclass's
 * simple name, and a duplicate-name failure is retried with a numeric suffix.
 */
package jp.co.zendalor.astahplugin.diagram;

import com.change_vision.jude.api.inf.editor.TransactionManager;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.project.ProjectAccessor;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.MessageProperties;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;
import jp.co.zendalor.astahplugin.exception.CreateDiagramException;

public abstract class TakumiMethodDiagram {
    /**
     * This initializer runs in the base constructor before any subclass constructor body, so
     * overrides of createDiagram and buildDiagram must not rely on fields a subclass sets. Any
     * exception escapes the constructor.
     */
    private IDiagram diagram = create();
    abstract IDiagram createDiagram(ProjectAccessor pa, String modelName) throws CreateDiagramException, InvalidEditingException;
    abstract IDiagram buildDiagram(ProjectAccessor pa, IDiagram diagram) throws BuildDiagramException;
    
    public TakumiMethodDiagram() throws Exception {}

    public IDiagram getDiagram() {
        return this.diagram;
    }
    /**
     * For StakeholdersModel this looks up the property keyed "StakeholdersModel".
     */
    public String getModelName() {
        final String className = this.getClass().getSimpleName();
        return MessageProperties.getInstance().getProperty(className);
    }
    private IDiagram create() throws Exception {
        try {
            ProjectAccessor pa = AstahUtils.getCurrentProjectAccessor();
            IDiagram diagram = createDiagramPrivate(pa, getModelName());
            diagram = buildDiagramPrivate(pa, diagram);
            return diagram;
        } catch(Exception e) {
            throw e;
        }
    }
    private IDiagram createDiagramPrivate(ProjectAccessor pa, String modelName) throws Exception {
        // Tries the plain name first, then suffixes 2 to 99. For example, if "X" already exists,
        // the second pass tries "X2". Only a duplicate-name failure advances the counter; any
        // other error is thrown at once.
        Integer i = 1;
        while(i < 100) {
            String name;
            if( i == 1 ) {
                // 1回目は接番なし
                name = getModelName();
            } else {
                name = getModelName() + i;
            }
            
            try {
                TransactionManager.beginTransaction();
                IDiagram diagram = createDiagram(pa, name);
                TransactionManager.endTransaction();
                return diagram;
                
            } catch ( Exception e ) {
                // Aborting undoes the failed attempt before the next name is tried.
                TransactionManager.abortTransaction();

                if ( AstahUtils.isDoubleNameException(e) ) {
                    i++;
                    continue;
                } else {
                    throw e;
                }
            }
        }
        // Reached when all 99 names clash; create then passes null on to buildDiagramPrivate.
        return null;
    }
    private IDiagram buildDiagramPrivate(ProjectAccessor pa, IDiagram diagram) throws Exception {
        try {
            // Building runs in its own transaction, so aborting it on failure does not undo the
            // diagram already committed by createDiagramPrivate.
            TransactionManager.beginTransaction();
            IDiagram d = buildDiagram(pa, diagram);
            TransactionManager.endTransaction();
            return d;
            
        } catch ( Exception e ) {
            TransactionManager.abortTransaction();
            throw e;
        }
    }
}
