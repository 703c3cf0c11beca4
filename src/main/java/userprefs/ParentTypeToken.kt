/*
 * Gson type token for UserModel, used to read the stored parent.
 */
package userprefs

import com.google.gson.reflect.TypeToken
import app.certificate.UserModel

class ParentTypeToken : TypeToken<UserModel>()
