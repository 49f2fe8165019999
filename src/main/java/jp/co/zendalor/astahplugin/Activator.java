package jp.co.zendalor.astahplugin;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator implements BundleActivator {

	/**
	 * Both life-cycle hooks are empty, so the bundle holds no state between start and stop.
	 */
	public void start(BundleContext context) {
	}

	public void stop(BundleContext context) {
	}

}
