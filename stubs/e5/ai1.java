package e5;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for an ad SDK internal: a byte string read from a stream.
public class ai1 {
    private final byte[] bytes;

    private ai1(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ai1 E(InputStream stream) throws IOException {
        return new ai1(stream.readAllBytes());
    }

    public byte[] H() {
        return bytes.clone();
    }
}
