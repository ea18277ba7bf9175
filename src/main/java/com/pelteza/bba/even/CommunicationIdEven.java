/*
 * Carries one integer communication id; the field is public, so it can change directly as well as
 * through the setter.
 */
package com.pelteza.bba.even;

public class CommunicationIdEven {

    public int communicationId;

    public CommunicationIdEven(int communicationId) {
        this.communicationId = communicationId;
    }

    public int getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(int communicationId) {
        this.communicationId = communicationId;
    }
}
