/*
 * Stand-in for the JEasy API client's encryption type (net.ycii.jeasy.api.client.EncryptType),
 * which no package registry serves.
 */
package net.ycii.jeasy.api.client;

public enum EncryptType {
    RSA
}
