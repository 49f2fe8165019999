/*
 * Checks plugin.xml against the plug-in's classes. It parses the resource from the test class path
 * and walks each extension element. For every descendant element with a class attribute, it
 * asserts that the class loads and implements the interface mapped from the extension's point
 * attribute, then checks the total count.
 */
package jp.co.zendalor.astahplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IPluginExtraTabView;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class RegistrationTest {

	/** Each class that plugin.xml names loads and is the type its extension point wants. */
	@Test
	void pluginXmlNamesClassesOfTheTypesTheirExtensionPointsWant() throws Exception {
		// Keys are extension point ids. A point missing from this map makes wanted.get return
		// null, so the check below fails with a NullPointerException, not an assertion message.
		Map<String, Class<?>> wanted = new HashMap<>();
		wanted.put("com.change_vision.astah.ui.actionSets", IPluginActionDelegate.class);
		wanted.put("com.change_vision.astah.ui.view", IPluginExtraTabView.class);
		NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getClassLoader().getResourceAsStream("plugin.xml")).getElementsByTagName("extension");
		int classes = 0;
		for (int i = 0; i < extensions.getLength(); i++) {
			Element extension = (Element)extensions.item(i);
			// The "*" wildcard matches every descendant element, not only direct children, so a
			// class attribute at any depth under the extension is checked.
			NodeList elements = extension.getElementsByTagName("*");
			for (int j = 0; j < elements.getLength(); j++) {
				String className = ((Element)elements.item(j)).getAttribute("class");
				// DOM's getAttribute returns an empty string for an absent attribute, so elements
				// without a class are skipped here.
				if (!className.isEmpty()) {
					assertTrue(wanted.get(extension.getAttribute("point")).isAssignableFrom(Class.forName(className)), className);
					classes++;
				}
			}
		}
		// Pins the number of registered classes, so adding or removing an action or view in
		// plugin.xml also means changing this count.
		assertEquals(8, classes);
	}
}
