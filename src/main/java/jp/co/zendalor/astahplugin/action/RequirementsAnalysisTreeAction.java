/*
 * Menu action that creates the requirements analysis tree diagram and opens it in the diagram
 * view. Errors are shown in a dialog, and run returns null.
 */
package jp.co.zendalor.astahplugin.action;

import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IWindow;

import javax.swing.JOptionPane;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.diagram.RequirementsAnalysisTree;

public class RequirementsAnalysisTreeAction implements IPluginActionDelegate {

	@Override
	public Object run(IWindow window) throws UnExpectedException {

		try {
			// 要求分析の木作成
			RequirementsAnalysisTree model = new RequirementsAnalysisTree();

			// 作成したモデルを開く
			AstahUtils.openDiagram(model.getDiagram());
		}
		catch (Exception e) {
			// Any exception, including one thrown while constructing the model, ends here and
			// becomes an error dialog showing its message.
			JOptionPane.showMessageDialog(window.getParent(), e.getMessage(), "Alert", JOptionPane.ERROR_MESSAGE);
		}

		return null;
	}

}
