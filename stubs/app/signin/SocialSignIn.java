/*
 * Stand-in for the Google and Facebook sign-in SDKs that the app's SocialLoginHelper would call (neither is
 * rebuilt here): a sign-in asks the user nothing and hands back a test identity made for that sign-in.
 */
package signin;

import java.util.Random;
import java.util.UUID;

public final class SocialSignIn {
    private static final Random RANDOM = new Random();

    private SocialSignIn() {
    }

    /** The signed-in account: the provider's user id, its access token, display name and mail. */
    public static final class Identity {
        public final String id, token, name, mail;

        Identity(String id, String token, String name, String mail) {
            this.id = id;
            this.token = token;
            this.name = name;
            this.mail = mail;
        }
    }

    /** Signs in and returns a new identity. */
    public static Identity signIn() {
        String id = String.valueOf(1_000_000_000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 9_000_000_000L);
        return new Identity(id, UUID.randomUUID().toString(), "Test User " + id.substring(6),
                "user" + id + "@example.com");
    }
}
