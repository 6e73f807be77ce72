/*
 * Declares an empty class with no fields, no methods and no behaviour of its own.
 */
package no.callelor.feltadmin.core.screen.start

class StartViewModel
