/** Stand-in for the rules engine, which hosts the services and cannot be had here. */
package de.visualrules.runtime.service;

public interface IServiceCallMetaData {
}
