// Stand-in for the consent SDK, which no registry here serves; see ConsentManager.
package com.explorestack.consent;

public class Consent {
    public enum Status {UNKNOWN, NON_PERSONALIZED, PERSONALIZED}

    public enum ShouldShow {TRUE, FALSE}

    private final Status status;

    Consent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
