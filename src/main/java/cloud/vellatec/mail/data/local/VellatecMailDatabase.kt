/*
 * Room database with a single emails table at schema version 1, through which callers obtain the
 * EmailDao.
 */
package cloud.vellatec.mail.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import cloud.vellatec.mail.data.local.dao.EmailDao
import cloud.vellatec.mail.data.local.entity.EmailEntity

@Database(
    entities = [EmailEntity::class],
    version = 1,
    exportSchema = false
)
abstract class VellatecMailDatabase : RoomDatabase() {
    abstract fun emailDao(): EmailDao
}
