/*
 * Declares an empty class that holds no state and defines no methods or constructors.
 */
package no.callelor.feltadmin.datasources.data

class DataSource
