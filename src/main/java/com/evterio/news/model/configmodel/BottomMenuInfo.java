/*
 * Plain data holder for one bottom-menu entry: an id, a name, a type name, an icon string and a
 * colour string for each of the chosen and unchosen states, and a nested ComponentBean with its
 * own code and name. It has no logic; each getter returns what its setter last stored, or null if
 * it was never set.
 */
package com.evterio.news.model.configmodel;

/**
 * One bottom tab of the home screen as the server's menu gives it: name, icons and colours, and the component that fills the page.
 */
public class BottomMenuInfo {

    /**
     * Identifies the entry; nothing in this class checks it for being unique or non-null.
     */
    private String menuId;
    private String name;
    private String typeName;
    /**
     * Icon string for the chosen state; unChosedIcon is its counterpart, and the two colour fields
     * pair up the same way.
     */
    private String chosedIcon;
    private String unChosedIcon;
    private String chosedColor;
    private String unChosedColor;
    /**
     * Null until setComponent is called, so callers reading getComponent().getCode() must check
     * for that first.
     */
    private ComponentBean component;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getChosedIcon() {
        return chosedIcon;
    }

    public void setChosedIcon(String chosedIcon) {
        this.chosedIcon = chosedIcon;
    }

    public String getUnChosedIcon() {
        return unChosedIcon;
    }

    public void setUnChosedIcon(String unChosedIcon) {
        this.unChosedIcon = unChosedIcon;
    }

    public String getChosedColor() {
        return chosedColor;
    }

    public void setChosedColor(String chosedColor) {
        this.chosedColor = chosedColor;
    }

    public String getUnChosedColor() {
        return unChosedColor;
    }

    public void setUnChosedColor(String unChosedColor) {
        this.unChosedColor = unChosedColor;
    }

    public ComponentBean getComponent() {
        return component;
    }

    public void setComponent(ComponentBean component) {
        this.component = component;
    }

    /** The page kind of a tab: code "XW" is the news home, "COMMON" a channel page. */
    public static class ComponentBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
