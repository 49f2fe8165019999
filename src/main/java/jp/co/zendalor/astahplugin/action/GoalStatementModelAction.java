/*
 * Menu action that creates the goal statement activity diagram and switches the view to it. Any
 * exception is caught and displayed, and null is returned.
 */
package jp.co.zendalor.astahplugin.action;

import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IWindow;

import javax.swing.JOptionPane;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.diagram.GoalStatementModel;

public class GoalStatementModelAction implements IPluginActionDelegate {

	@Override
	public Object run(IWindow window) throws UnExpectedException {

		try {
			// ゴール記述図作成
			GoalStatementModel model = new GoalStatementModel();

			// 作成したモデルを開く
			AstahUtils.openDiagram(model.getDiagram());
		}
		catch (Exception e) {
			// The dialog is parented on the plugin window and nothing is rethrown, so a failed
			// build still ends the action normally.
			JOptionPane.showMessageDialog(window.getParent(), e.getMessage(), "Alert", JOptionPane.ERROR_MESSAGE);
		}

		return null;
	}

}
