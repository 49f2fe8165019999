/*
 * Drives ColorView's Swing components headlessly against a business model diagram rebuilt before
 * each test. It pulls the spoit button, pickup panel and one swatch out of the view's component
 * tree by index. It selects nodes through the diagram view manager, clicks them, and then reads
 * back each node's fill.color and the pickup panel's background.
 */
package jp.co.zendalor.astahplugin.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.change_vision.jude.api.inf.AstahAPI;
import com.change_vision.jude.api.inf.presentation.IPresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;
import com.change_vision.jude.api.inf.view.IDiagramViewManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import jp.co.zendalor.astahplugin.action.BusinessModelAction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ColorViewTest {

	private final ColorView colorView = new ColorView();

	/**
	 * These index paths tie the test to ColorView's layout: panel 0 holds the button then the
	 * pickup panel, and panel 1 holds the swatch groups.
	 */
	private final JButton spoitButton = (JButton)((Container)colorView.getComponent(0)).getComponent(0);

	private final Component pickupPanel = ((Container)colorView.getComponent(0)).getComponent(1);

	/** The third swatch of Main. */
	private final Component swatch = ((Container)((Container)colorView.getComponent(1)).getComponent(0)).getComponent(2);

	private IDiagramViewManager view;

	/** Four white nodes: the business model's stages and service. */
	private IPresentation[] nodes;

	@BeforeEach
	void businessModel() throws Exception {
		ProjectAccessor pa = AstahAPI.getAstahAPI().getProjectAccessor();
		pa.close();
		pa.create();
		new BusinessModelAction().run(() -> null);
		view = AstahAPI.getAstahAPI().getViewManager().getDiagramViewManager();
		nodes = view.getCurrentDiagram().getPresentations();
	}

	private static void click(Component component) {
		// Built by hand and passed straight to each listener, since no visible window exists to
		// deliver a real click; the click count is 1.
		MouseEvent event = new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
		for (MouseListener listener : component.getMouseListeners()) {
			listener.mouseClicked(event);
		}
	}

	private String fillColors() {
		StringBuilder colors = new StringBuilder();
		for (IPresentation node : nodes) {
			colors.append(node.getProperty("fill.color")).append(' ');
		}
		return colors.toString().trim();
	}

	@Test
	void swatchFillsTheSelectionAndThePickupPanelAppliesItsColour() {
		click(swatch);
		// With nothing selected, a swatch click changes no fill but still sets the pickup colour.
		assertEquals("#FFFFFF #FFFFFF #FFFFFF #FFFFFF", fillColors());
		assertEquals(new Color(255, 204, 204), pickupPanel.getBackground());

		view.select(nodes[0], nodes[1]);
		click(swatch);
		// #99ccff is the same colour as Color(153, 204, 255): 0x99 is 153, 0xcc is 204 and 0xff is
		// 255. Only the two selected nodes change.
		assertEquals("#99ccff #99ccff #FFFFFF #FFFFFF", fillColors());
		assertEquals(new Color(153, 204, 255), pickupPanel.getBackground());

		view.select(nodes[3]);
		// Clicking the pickup panel applies its background to the current selection, here node 3
		// only.
		click(pickupPanel);
		assertEquals("#99ccff #99ccff #FFFFFF #99ccff", fillColors());
	}

	@Test
	void spoitTakesTheColourOfOneSelectedElementOnly() {
		view.select(nodes[2]);
		// With exactly one node selected, the spoit button copies that node's white fill into the
		// pickup panel.
		spoitButton.doClick();
		assertEquals(Color.WHITE, pickupPanel.getBackground());

		view.select(nodes[0], nodes[1]);
		click(swatch);
		view.select(nodes[2], nodes[0]);
		// the swatch's colour stays: 抽出 takes nothing from two
		spoitButton.doClick();
		assertEquals(new Color(153, 204, 255), pickupPanel.getBackground());
	}
}
