// Stand-in for the vendor responsive kit's UI config: the screen status (folded, i.e. one narrow
// screen, or unfolded) with the window's size class and width.
package uiconfig;

public class UiConfig {
    public enum UiConfigType {
        FOLD, UNFOLD
    }

    private final UiConfigType status;
    private final int widthDp;

    public UiConfig(UiConfigType status, int widthDp) {
        this.status = status;
        this.widthDp = widthDp;
    }

    public UiConfigType getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "UiConfig{status=" + status + ", widthDp=" + widthDp + "}";
    }
}
