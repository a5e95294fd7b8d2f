package profile;

/**
 * The user profile CombineFunction.SESSION_PAIRER pairs with a font path. No code builds one or reads a member of it,
 * so it has none.
 */
public class UserProfile {
}
