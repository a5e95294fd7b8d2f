package services

/** The session helper MainActivity is handed (it reads nothing from it). */
class SessionHelper
