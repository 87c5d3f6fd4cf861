/*
 * A text view contract: it sets its string and, through ToolbarHelper, its visibility.
 */
package base.ui.view;

public interface LabelView extends ToolbarHelper {
    void setValue(String value);
}
