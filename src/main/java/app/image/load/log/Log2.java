package app.image.load.log;

/**
 * The process-wide log sink of the loader.
 */
public class Log2 {

    public static final Logger2 sink = new Logger2();
}
