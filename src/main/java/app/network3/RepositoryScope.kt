package app.network3

/** Marks a repository whose calls go through the network helpers (networking.runSafely / unwrap). */
interface RepositoryScope
