/*
 * Empty interface: it declares no members, so implementing it adds just a type.
 */
package app.ui.contract;

public interface VerifyPinContract {
}
