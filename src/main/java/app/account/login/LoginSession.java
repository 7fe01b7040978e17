package app.account.login;

/**
 * Response data type of ApiService.getAssetsInfo. Nothing reads its fields.
 */
public class LoginSession {
}
