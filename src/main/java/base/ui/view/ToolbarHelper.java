/*
 * The root view contract in base.ui.view: each view built on it can be shown or hidden.
 */
package base.ui.view;

public interface ToolbarHelper {
    void setVisible(boolean visible);
}
