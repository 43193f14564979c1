package com.evsario.public_offer;

public interface PublicOfferComponent {
    /**
     * injectOnce casts the result of generatedComponent() to this type; any other component type throws
     * ClassCastException.
     */
    void injectFragment(PublicOfferFragment publicOfferFragment);
}
