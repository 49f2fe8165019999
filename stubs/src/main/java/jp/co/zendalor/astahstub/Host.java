// Stands in for the Astah host, which can't be had here (see README.md): a short example that
// loads the built plug-in and offers its actions and its view. No renderer.
package jp.co.zendalor.astahstub;

import com.change_vision.jude.api.inf.AstahAPI;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.presentation.IPresentation;
import com.change_vision.jude.api.inf.project.ProjectEvent;
import com.change_vision.jude.api.inf.project.ProjectEventListener;
import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IPluginExtraTabView;
import com.change_vision.jude.api.inf.ui.IWindow;
import com.change_vision.jude.api.inf.view.IDiagramViewManager;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Host {

	private static final String API_PACKAGES = "com.change_vision.jude.api.inf,com.change_vision.jude.api.inf.editor,"
			+ "com.change_vision.jude.api.inf.exception,com.change_vision.jude.api.inf.model,com.change_vision.jude.api.inf.presentation,"
			+ "com.change_vision.jude.api.inf.project,com.change_vision.jude.api.inf.ui,com.change_vision.jude.api.inf.view";

	private final JFrame frame = new JFrame("Astah host (stand-in)");

	private final JLabel diagramName = new JLabel(" ");

	/**
	 * Stands in for the diagram editor: a row a presentation of the current diagram.
	 */
	private final JList<IPresentation> editor = new JList<>();

	private final IDiagramViewManager diagramView;

	/**
	 * Starts Apache Felix with the API's packages exported from the system bundle, installs and
	 * starts the plug-in jar named by the first argument, and shows what its plugin.xml registers.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> config = new HashMap<>();
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, API_PACKAGES);
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = new Felix(config);
		framework.start();
		Bundle plugin = framework.getBundleContext().installBundle(new File(args[0]).toURI().toString());
		plugin.start();
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(plugin.getEntry("plugin.xml").openStream());
		AstahAPI.getAstahAPI().getProjectAccessor().create();
		new Host(framework, plugin, xml);
	}

	private Host(Framework framework, Bundle plugin, Document xml) throws Exception {
		AstahAPI api = AstahAPI.getAstahAPI();
		diagramView = api.getViewManager().getDiagramViewManager();
		IWindow window = () -> frame;

		// Only the first menu element's label is read, and every action goes into that one menu
		// under a fixed Tool menu, whereas the host places menus and actions by the paths their
		// plugin.xml entries give.
		JMenu menu = new JMenu(((Element)xml.getElementsByTagName("menu").item(0)).getAttribute("label"));
		NodeList actions = xml.getElementsByTagName("action");
		for (int i = 0; i < actions.getLength(); i++) {
			Element action = (Element)actions.item(i);
			IPluginActionDelegate delegate = (IPluginActionDelegate)plugin.loadClass(action.getAttribute("class")).getDeclaredConstructor().newInstance();
			JMenuItem item = new JMenuItem(action.getAttribute("label"));
			item.addActionListener(e -> {
				try {
					delegate.run(window);
				}
				catch (IPluginActionDelegate.UnExpectedException ex) {
					ex.printStackTrace();
				}
				refresh();
			});
			menu.add(item);
		}
		JMenu tool = new JMenu("Tool");
		tool.add(menu);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(tool);
		frame.setJMenuBar(menuBar);

		JTabbedPane tabs = new JTabbedPane();
		NodeList views = xml.getElementsByTagName("view");
		for (int i = 0; i < views.getLength(); i++) {
			// Each view only becomes a tab here: activated, deactivated and addSelectionListener
			// are never called, though the host calls them as the view's tab and the selection
			// change.
			IPluginExtraTabView view = (IPluginExtraTabView)plugin.loadClass(((Element)views.item(i)).getAttribute("class")).getDeclaredConstructor().newInstance();
			tabs.addTab(view.getTitle(), null, view.getComponent(), view.getDescription());
		}

		DefaultListCellRenderer renderer = new DefaultListCellRenderer();
		editor.setCellRenderer((list, presentation, index, selected, focused) -> renderer.getListCellRendererComponent(list, presentation.getProperties(), index, selected, focused));
		editor.addListSelectionListener(e -> diagramView.select(editor.getSelectedValuesList().toArray(new IPresentation[0])));
		// Only projectChanged ever reaches this listener, as create() and close() fire no events
		// in this stub, unlike the host, which also reports projects opened and closed.
		api.getProjectAccessor().addProjectEventListener(new ProjectEventListener() {
			public void projectChanged(ProjectEvent event) {
				refresh();
			}

			public void projectClosed(ProjectEvent event) {
			}

			public void projectOpened(ProjectEvent event) {
			}
		});

		frame.add(diagramName, BorderLayout.NORTH);
		frame.add(new JScrollPane(editor), BorderLayout.CENTER);
		frame.add(tabs, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				try {
					framework.stop();
				}
				catch (BundleException ex) {
					ex.printStackTrace();
				}
			}
		});
		frame.setSize(1000, 700);
		frame.setVisible(true);
	}

	/**
	 * Shows the current diagram again, keeping the rows that were selected.
	 */
	private void refresh() {
		IDiagram diagram = diagramView.getCurrentDiagram();
		if (diagram == null) {
			return;
		}
		List<IPresentation> selected = editor.getSelectedValuesList();
		IPresentation[] shown = diagram.getPresentations();
		diagramName.setText(diagram.getName());
		editor.setListData(shown);
		editor.setSelectedIndices(selected.stream().mapToInt(Arrays.asList(shown)::indexOf).filter(i -> i >= 0).toArray());
	}
}
