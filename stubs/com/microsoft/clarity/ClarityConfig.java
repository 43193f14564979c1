/*
 * Stand-in for the session-analytics SDK's config (the SDK is not served here): holds the project
 * id the app passes at start.
 */
package com.microsoft.clarity;

public class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }
}
