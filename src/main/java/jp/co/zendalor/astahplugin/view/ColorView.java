/*
 * Swing tab view for Astah that shows a palette of fixed color swatches. Clicking a swatch makes
 * its color the fill color of every presentation selected in the current diagram, inside one
 * transaction. The button reads the fill color of a single selected presentation into the pickup
 * panel, and clicking that panel applies its color the same way. Both paths fetch the selection
 * through getSelectedPresentations and share the pickupColor panel, whose background holds the
 * last color extracted or applied. The constructor builds the components and registers the view as
 * a project listener; the project and tab callbacks do nothing.
 */
package jp.co.zendalor.astahplugin.view;

import com.change_vision.jude.api.inf.AstahAPI;
import com.change_vision.jude.api.inf.editor.TransactionManager;
import com.change_vision.jude.api.inf.presentation.IPresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;
import com.change_vision.jude.api.inf.project.ProjectEvent;
import com.change_vision.jude.api.inf.project.ProjectEventListener;
import com.change_vision.jude.api.inf.ui.IPluginExtraTabView;
import com.change_vision.jude.api.inf.ui.ISelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class ColorView extends JPanel implements IPluginExtraTabView, ProjectEventListener, ActionListener, MouseListener {
	/**
	 * Top-level 1x4 grid of palette columns, filled by createColorPanel() and returned to
	 * initComponents.
	 */
	private Container colorContainer;
	/**
	 * Kept so actionPerformed can tell this button's events apart by reference comparison.
	 */
	private Component spoitButton;
	/**
	 * Panel whose background shows the last color extracted or applied; clicks on it also reach
	 * mouseClicked.
	 */
	private Component pickupColor;
	
	private static final long serialVersionUID = 1L;

	public ColorView() {
		// ビューにコンポーネントを配置
		initComponents();
	}
	private void initComponents() {
		// The 10 and 5 are the horizontal and vertical gaps between the button column on the west
		// and the palette in the center.
		setLayout(new BorderLayout(10, 5));
		
		add(createButtonPanel(), BorderLayout.WEST);
		add(createColorPanel(), BorderLayout.CENTER);
		
		// If the Astah API class cannot be loaded, addProjectListener swallows the error, so
		// construction still finishes without the listener.
		addProjectListener();
	}
	
	private Container createButtonPanel() {
		JPanel cpane = new JPanel();
		cpane.setLayout(new BoxLayout(cpane, BoxLayout.Y_AXIS));
		
		JButton spoitButton = new JButton("抽出");
		this.spoitButton = spoitButton;
		spoitButton.addActionListener(this);
		cpane.add(spoitButton);
		
		JPanel pickupPanel = new JPanel();
		pickupColor = pickupPanel;
		// Starts with the same color as the first Main swatch, (255, 204, 204).
		pickupPanel.setBackground(new Color(255, 204, 204));
		pickupPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
		// Shares the swatch listener, so clicking this panel applies its current color to the
		// selection.
		pickupPanel.addMouseListener(this);
		cpane.add(pickupPanel);
		
		return cpane;
	}
	/**
	 * Builds four columns holding 38 swatches: Main with eight, then three columns that each stack
	 * two titled rows of five.
	 */
	private Container createColorPanel() {
		JPanel parentPanel;
		this.colorContainer = new JPanel();
		this.colorContainer.setLayout(new GridLayout(1, 4));
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder("Main"));
		// GridLayout ignores the column count when rows is non-zero, so eight swatches in 2 rows
		// lay out as 2 columns of 4.
		panel.setLayout(new GridLayout(2, 5, 2, 2));
		this.colorContainer.add(panel);
		panel.add(createColorPanel(new Color(255, 204, 204)));
		panel.add(createColorPanel(new Color(255, 255, 204)));
		panel.add(createColorPanel(new Color(153, 204, 255)));
		panel.add(createColorPanel(new Color(204, 255, 204)));
		panel.add(createColorPanel(new Color(180, 235, 250)));
		panel.add(createColorPanel(new Color(237, 197, 143)));
		panel.add(createColorPanel(new Color(135, 231, 176)));
		panel.add(createColorPanel(new Color(199, 178, 222)));
		
		parentPanel = new JPanel();
		// Each of these columns stacks two titled palettes, one above the other.
		parentPanel.setLayout(new GridLayout(2, 1));
		this.colorContainer.add(parentPanel);
		
		// Aqua
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Aqua"));
		panel.setLayout(new GridLayout(1, 5, 2, 2));
		parentPanel.add(panel);
		panel.add(createColorPanel(new Color(204, 204, 255)));
		panel.add(createColorPanel(new Color(153, 204, 255)));
		panel.add(createColorPanel(new Color(153, 153, 255)));
		panel.add(createColorPanel(new Color(41, 102, 255)));
		panel.add(createColorPanel(new Color(41, 41, 255)));
		// Earth
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Earth"));
		panel.setLayout(new GridLayout(1, 5, 2, 2));
		parentPanel.add(panel);
		panel.add(createColorPanel(new Color(153, 102, 41)));
		panel.add(createColorPanel(new Color(204, 204, 102)));
		panel.add(createColorPanel(new Color(255, 204, 102)));
		panel.add(createColorPanel(new Color(255, 204, 41)));
		panel.add(createColorPanel(new Color(204, 102, 0)));
		
		parentPanel = new JPanel();
		parentPanel.setLayout(new GridLayout(2, 1));
		this.colorContainer.add(parentPanel);
		
		// Nature
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Nature"));
		panel.setLayout(new GridLayout(1, 5, 2, 2));
		parentPanel.add(panel);
		panel.add(createColorPanel(new Color(255, 255, 153)));
		panel.add(createColorPanel(new Color(204, 255, 204)));
		panel.add(createColorPanel(new Color(102, 255, 41)));
		panel.add(createColorPanel(new Color(102, 204, 255)));
		panel.add(createColorPanel(new Color(204, 255, 255)));
		// Spring
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Spring"));
		panel.setLayout(new GridLayout(1, 5, 2, 2));
		parentPanel.add(panel);
		panel.add(createColorPanel(new Color(255, 204, 204)));
		panel.add(createColorPanel(new Color(255, 153, 153)));
		panel.add(createColorPanel(new Color(255, 153, 41)));
		panel.add(createColorPanel(new Color(255, 255, 41)));
		panel.add(createColorPanel(new Color(255, 255, 204)));
		
		parentPanel = new JPanel();
		parentPanel.setLayout(new GridLayout(2, 1));
		this.colorContainer.add(parentPanel);
		
		// Passion
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Passion"));
		panel.setLayout(new GridLayout(1, 5, 2, 2));
		parentPanel.add(panel);
		panel.add(createColorPanel(new Color(255, 41, 102)));
		panel.add(createColorPanel(new Color(255, 204, 41)));
		panel.add(createColorPanel(new Color(153, 255, 102)));
		panel.add(createColorPanel(new Color(41, 204, 255)));
		panel.add(createColorPanel(new Color(153, 153, 255)));
		// Winter
		panel = new JPanel();
		panel.setBorder(new TitledBorder("Winter"));
		panel.setLayout(new GridLayout(1, 5, 2, 2));
		parentPanel.add(panel);
		panel.add(createColorPanel(new Color(0, 0, 0)));
		panel.add(createColorPanel(new Color(153, 153, 153)));
		panel.add(createColorPanel(new Color(162, 172, 175)));
		panel.add(createColorPanel(new Color(230, 230, 230)));
		panel.add(createColorPanel(new Color(255, 255, 255)));
		
		return this.colorContainer;
	}
	/**
	 * Each swatch registers this view as its mouse listener, so mouseClicked reads the color back
	 * from the clicked panel's background.
	 */
	private Component createColorPanel(Color color) {
		JPanel panel = new JPanel();
		panel.setBackground(color);
		panel.addMouseListener(this);
		
		return panel;
	}
	
	private void addProjectListener() {
		try {
			AstahAPI api = AstahAPI.getAstahAPI();
			ProjectAccessor projectAccessor = api.getProjectAccessor();
			projectAccessor.addProjectEventListener(this);
		}
		catch (ClassNotFoundException e) {
			// Only the message is read and then dropped; the view simply stays unregistered.
			e.getMessage();
		}
	}

	@Override
	public void activated() {

	}

	@Override
	public void addSelectionListener(ISelectionListener listener) {

	}

	@Override
	public void deactivated() {

	}

	/**
	 * The tab shows this panel itself as its content.
	 */
	public Component getComponent() {
		return this;
	}

	public String getDescription() {
		return "色関連View";
	}

	public String getTitle() {
		return "色";
	}

	@Override
	public void projectChanged(ProjectEvent event) {

	}

	@Override
	public void projectClosed(ProjectEvent event) {

	}

	@Override
	public void projectOpened(ProjectEvent event) {

	}
	@Override
	public void actionPerformed(ActionEvent event) {
		// Only the extract button is handled; any other action source is ignored.
		if (this.spoitButton == event.getSource()) {
			IPresentation[] selections = this.getSelectedPresentations();
			// Null means the selection lookup threw; the pickup panel is left unchanged.
			if (selections == null) return ;
			// Extraction needs exactly one selected presentation, because a single color is read.
			if (selections.length != 1) return ;
			IPresentation presentation = selections[0];
			System.out.println(presentation.getProperties());
			// hex2Rgb parses this value as "#rrggbb". An element without a fill color, such as a link,
			// leaves the pickup panel as it is.
			String hexcolor = presentation.getProperty("fill.color");
			if (hexcolor == null) return ;
			
			// Only the pickup panel changes here; the diagram model is not touched.
			this.pickupColor.setBackground(this.hex2Rgb(hexcolor));
		}
	}
	/**
	 * Reads two hex digits per channel, e.g. "#ffcccc" gives "ff", "cc", "cc" and so (255, 204,
	 * 204). Characters after the seventh are ignored, a shorter string throws
	 * StringIndexOutOfBoundsException and non-hex digits throw NumberFormatException.
	 */
	private Color hex2Rgb(String colorStr) {
	    return new Color(
	            Integer.valueOf( colorStr.substring( 1, 3 ), 16 ),
	            Integer.valueOf( colorStr.substring( 3, 5 ), 16 ),
	            Integer.valueOf( colorStr.substring( 5, 7 ), 16 ) );
	}
	/**
	 * Inverse of hex2Rgb: writes lowercase two-digit channels and drops alpha, e.g. (255, 204,
	 * 204) becomes "#ffcccc".
	 */
	private String rgb2Hex(Color color) {
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}
	/**
	 * Returns the diagram view's current selection, or null when any step of the lookup throws,
	 * after printing the stack trace.
	 */
	private IPresentation[] getSelectedPresentations() {
		IPresentation[] ret = null;

	    try {
		      AstahAPI api = AstahAPI.getAstahAPI();
		      ProjectAccessor projectAccessor = api.getProjectAccessor();
		      ret = projectAccessor.getViewManager().getDiagramViewManager()
		        .getSelectedPresentations();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    
	    return ret;
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
		// Because isColor is always true, a click on any panel carrying this listener proceeds,
		// whether a swatch or the pickup panel.
		Boolean isColor = true;
		Boolean isPickupColor = event.getSource() == this.pickupColor;
		
		if (isColor || isPickupColor) {
			IPresentation[] selections = this.getSelectedPresentations();
			// Applying a color needs at least one selected presentation; with none, nothing
			// changes, not even the pickup panel.
			if (selections == null) return ;
			if (selections.length == 0) return ;
			
			// The cast holds because every component this listener is attached to is a JPanel.
			JPanel panel = (JPanel)event.getSource();
			Color bgColor = panel.getBackground();
			String hexColor = this.rgb2Hex(bgColor);
			// The pickup panel is updated before the model, so it shows the color even if some
			// writes fail.
			this.pickupColor.setBackground(bgColor);
			
			// All fill-color writes are grouped in one transaction between begin and end.
			TransactionManager.beginTransaction();
			for (IPresentation presentation : selections) {
				System.out.println(presentation.getProperties());
				// A presentation that rejects the property is logged to stderr and the loop goes
				// on, so one failure does not stop the rest or skip endTransaction.
				try {
					presentation.setProperty("fill.color", hexColor);
				}
				catch (Exception ex) {
					System.err.println(ex.getMessage());
				}
			}
			TransactionManager.endTransaction();
			
		}
	}
	/**
	 * Only clicks act; the other MouseListener callbacks are left empty.
	 */
	@Override
	public void mouseEntered(MouseEvent event) {
		
	}
	@Override
	public void mouseExited(MouseEvent event) {
		
	}
	@Override
	public void mousePressed(MouseEvent event) {
		
	}
	@Override
	public void mouseReleased(MouseEvent event) {
		
	}
}
