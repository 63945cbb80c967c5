/*
 * Pairs any payload object with a double price; both fields are public and mutable.
 */
package app.ecpm;

public class PricedPayload {
    public Object payload;
    public double price;

    public PricedPayload(Object payload, double price) {
        this.price = price;
        this.payload = payload;
    }
}
