/*
 * A label that can also be enabled or disabled and given a Runnable for clicks.
 */
package base.ui.view;

public interface ToolbarElement extends LabelView {
    void setEnabled(boolean enabled);

    void setOnClickListener(Runnable listener);
}
