// Stand-in for XUI's com.xuexiang.xui.widget.imageview.preview.loader.ISimpleTarget: the callback
// of an image preview load; the app only passes it along, so no member is called.
package com.xuexiang.xui.widget.imageview.preview.loader;

public interface ISimpleTarget {
}
