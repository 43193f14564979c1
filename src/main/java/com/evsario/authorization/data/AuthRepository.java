package com.evsario.authorization.data;

import com.evsario.data.model.AccountData;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspend functions. Each Object result is either the value or a
 * suspension marker, completed later through the continuation.
 */
public interface AuthRepository {
  Object getAccount(Continuation req);

  Object updateAccount(AccountData data, Continuation req);

  Object saveAccount(AccountData data, String token, String s2, long num, Continuation req);

  Object signIn(String username, String password, Continuation req);

  Object signInWithPin(String login, String pin, boolean isRemember, Continuation req);

  Object registerUser(String msisdn, String code, String password, Continuation req);

  Object requestCode(String login, Continuation req);

  Object resetPassword(String login, String code, Continuation req);

  Object checkAccountExists(String login, Continuation req);

  Object refreshSession(Continuation req);

  /**
   * signOut and clearCache run synchronously and return nothing.
   */
  void signOut();

  void clearCache();
}
