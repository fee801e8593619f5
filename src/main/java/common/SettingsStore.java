/*
 * Declares no methods, so implementing it adds no obligations.
 */
package common;

public interface SettingsStore {
}
