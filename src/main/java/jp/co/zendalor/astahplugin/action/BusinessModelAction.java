/*
 * Menu action that creates the business model diagram and opens it. Failures are reported to the
 * user rather than thrown, and run returns null in every case.
 */
package jp.co.zendalor.astahplugin.action;

import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IWindow;

import javax.swing.JOptionPane;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.diagram.BusinessModel;

public class BusinessModelAction implements IPluginActionDelegate {

	@Override
	public Object run(IWindow window) throws UnExpectedException {

		try {
			// ビジネスモデル図作成
			BusinessModel model = new BusinessModel();

			// 作成したモデルを開く
			AstahUtils.openDiagram(model.getDiagram());
		}
		catch (Exception e) {
			// The dialog text is the exception message, for example the CreateDiagramException or
			// BuildDiagramException text that names the model.
			JOptionPane.showMessageDialog(window.getParent(), e.getMessage(), "Alert", JOptionPane.ERROR_MESSAGE);
		}

		return null;
	}

}
