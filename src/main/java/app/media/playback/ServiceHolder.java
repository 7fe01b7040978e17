package app.media.playback;

import com.example.android.uamp.media.MusicService;

// Gives the player listeners the service whose report fields they update.
public final class ServiceHolder {
    public final MusicService service;

    public ServiceHolder(MusicService service) {
        this.service = service;
    }
}
