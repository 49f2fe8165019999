/*
 * Menu action that creates the value analysis diagram and opens it. Any failure is displayed in an
 * error dialog, and run returns null.
 */
package jp.co.zendalor.astahplugin.action;

import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IWindow;

import javax.swing.JOptionPane;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.diagram.ValueAnalysisModel;

public class ValueAnalysisModelAction implements IPluginActionDelegate {

	@Override
	public Object run(IWindow window) throws UnExpectedException {

		try {
			// 価値分析図作成
			ValueAnalysisModel model = new ValueAnalysisModel();

			// 作成したモデルを開く
			AstahUtils.openDiagram(model.getDiagram());
		}
		catch (Exception e) {
			// Catching Exception here means that no checked or runtime failure from construction
			// or opening escapes to the plugin host.
			JOptionPane.showMessageDialog(window.getParent(), e.getMessage(), "Alert", JOptionPane.ERROR_MESSAGE);
		}

		return null;
	}

}
