package app.rx;

/**
 * The last accepted click, shared by every debounced view: which view it was, when, and the
 * interval within which a repeat click on that view is dropped.
 */
public final class ClickRecord {
    public static final ClickRecord INSTANCE = new ClickRecord();

    private int lastViewHash;
    private long lastClickTime;
    private long clickInterval = 500L;

    private ClickRecord() {
    }

    public int getLastViewHash() {
        return lastViewHash;
    }

    public void setLastViewHash(int lastViewHash) {
        this.lastViewHash = lastViewHash;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public long getClickInterval() {
        return clickInterval;
    }
}
