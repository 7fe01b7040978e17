// Stand-in for the unserved apkplug copy of org.osgi.framework: a reference to a registered service.
package org.osgi.framework;

public interface ServiceReference {
}
