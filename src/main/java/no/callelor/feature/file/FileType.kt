/*
 * The kinds of path that FeatureStore.fileType tells apart, two of them failures.
 */
package no.callelor.feature.file

enum class FileType { Image, PDF, MissingPath, Failed, Other }
