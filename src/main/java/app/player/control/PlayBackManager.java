package app.player.control;

/**
 * Process-wide flag telling whether the user has left the playing scene.
 */
public final class PlayBackManager {
    public static final PlayBackManager instance = new PlayBackManager();

    public boolean leavePlayScene;

    public static PlayBackManager getInstance() {
        return instance;
    }

    public boolean isLeavePlayScene() {
        return leavePlayScene;
    }

    public void setLeavePlayScene(boolean leavePlayScene) {
        this.leavePlayScene = leavePlayScene;
    }
}
