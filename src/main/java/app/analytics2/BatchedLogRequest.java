/*
 * Wraps a non-null list of DeepLinkKeys as a LogRequest, so two requests with equal lists are
 * equal and hash alike.
 */
package app.analytics2;

import java.util.List;

final class BatchedLogRequest extends LogRequest {
  private final List<DeepLinkKeys> logRequests;

  BatchedLogRequest(List<DeepLinkKeys> logRequests
      ) {
    // Fails at construction, so the later equals and hashCode calls can use the list without null
    // checks.
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    // The caller's list is kept by reference.
    this.logRequests = logRequests;
  }

  @Override
  public List<DeepLinkKeys> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequest) {
      LogRequest that = (LogRequest) o;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logRequests.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
        + "logRequests=" + logRequests
        + "}";
  }

}
